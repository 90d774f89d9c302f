/*
 * Builds one Forge config spec in a static initializer and exposes each entry as a public static
 * handle that other code reads through get(). The builder fills the sections global, backup,
 * rareEvents, jobs and shop in that order, and every push is paired with a pop before build() is
 * called. For each JobType, the jobs section gets five quota tiers whose defaults are derived from
 * per-job base numbers. The tier handles are kept in QUOTAS, and the getQuota methods read them
 * back with a clamped tier index and the global multipliers applied. Every handle is assigned
 * during class initialization, so it is non-null once the class is loaded.
 */
package com.obdato.legendjobs.config;

import com.obdato.legendjobs.jobs.JobType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration principale du mod. Chaque metier dispose de 5 paliers de quota
 * (cycle qui boucle indefiniment: palier 5 -> palier 1) avec un nombre d'actions
 * cible ("target") et une recompense forfaitaire en argent/experience ("pay"/"exp").
 * Tout est modifiable dans l'onglet "jobs" de la config.
 */
public class LegendJobsConfig {

    /**
     * Assigned only at the very end of the static block, after every define call, because the
     * built spec covers only the entries defined before build().
     */
    public static final ForgeConfigSpec SPEC;

    public static ForgeConfigSpec.DoubleValue startingBalance;
    public static ForgeConfigSpec.IntValue maxJobsPerPlayer;
    public static ForgeConfigSpec.BooleanValue allowJobChange;
    /**
     * Read together with allowJobChange; its range 0 to 365 lets 0 mean no waiting period.
     */
    public static ForgeConfigSpec.IntValue minJobChangeDays;
    public static ForgeConfigSpec.ConfigValue<String> currencyName;
    public static ForgeConfigSpec.ConfigValue<String> currencySymbol;
    public static ForgeConfigSpec.DoubleValue expBase;
    public static ForgeConfigSpec.DoubleValue expExponent;
    public static ForgeConfigSpec.IntValue maxLevel;
    public static ForgeConfigSpec.DoubleValue levelPayBonusPercent;
    public static ForgeConfigSpec.BooleanValue broadcastLevelUp;
    public static ForgeConfigSpec.BooleanValue actionBarNotifications;
    public static ForgeConfigSpec.DoubleValue globalPayMultiplier;
    public static ForgeConfigSpec.DoubleValue globalExpMultiplier;
    public static ForgeConfigSpec.IntValue dailyQuestLimit;

    /**
     * Sets both the length of each job's tier array and the upper bound used when the getters
     * clamp an index. Changing it changes how many tierN subsections are generated per job and how
     * far the 1.5x target growth runs.
     */
    public static final int TIERS_PER_JOB = 5;

    // Sauvegarde JSON periodique
    public static ForgeConfigSpec.BooleanValue enablePeriodicBackup;
    public static ForgeConfigSpec.IntValue backupIntervalMinutes;
    public static ForgeConfigSpec.IntValue maxBackupsToKeep;

    // Evenements rares
    public static ForgeConfigSpec.DoubleValue rareEventChance;
    public static ForgeConfigSpec.DoubleValue rareEventPayMultiplier;
    public static ForgeConfigSpec.DoubleValue rareEventExpMultiplier;
    public static ForgeConfigSpec.BooleanValue broadcastRareEvent;

    // Monnaies secondaires (obtenues via quotas/evenements rares) utilisees par la boutique
    public static ForgeConfigSpec.DoubleValue diamondCoinChance;
    public static ForgeConfigSpec.DoubleValue emeraldCoinChance;
    /**
     * Defined near the coin chances, but these two lists are registered later, inside the shop
     * section, so their keys live under shop.
     */
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> shopDiamondCurrencyItems;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> shopEmeraldCurrencyItems;

    /**
     * Fallback prices per rarity, registered under shop without their own comment; the shop
     * section comment explains the price -1 case.
     */
    public static ForgeConfigSpec.DoubleValue rarityPriceCommon;
    public static ForgeConfigSpec.DoubleValue rarityPriceUncommon;
    public static ForgeConfigSpec.DoubleValue rarityPriceRare;
    public static ForgeConfigSpec.DoubleValue rarityPriceEpic;

    // Systeme de magasin
    public static ForgeConfigSpec.DoubleValue shopBuyMultiplier;
    public static ForgeConfigSpec.DoubleValue shopSellMultiplier;
    public static ForgeConfigSpec.BooleanValue shopSellEnabled;
    public static ForgeConfigSpec.BooleanValue shopAutoPopulateAllItems;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> shopItems;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> shopHiddenCategories;
    public static ForgeConfigSpec.ConfigValue<List<? extends String>> shopHiddenItems;

    /** Valeurs de config par palier de quota d'un metier. "pay"/"exp" sont des recompenses FORFAITAIRES. */
    public static class QuotaTierValues {
        /**
         * Range 1 to 1,000,000, so a tier never needs zero actions.
         */
        public ForgeConfigSpec.IntValue target;
        /**
         * Raw configured value; getQuotaPay multiplies it by globalPayMultiplier on each read.
         */
        public ForgeConfigSpec.DoubleValue pay;
        /**
         * Raw configured value; getQuotaExp multiplies it by globalExpMultiplier on each read.
         */
        public ForgeConfigSpec.DoubleValue exp;
    }

    /**
     * Filled once in the static block with one array of TIERS_PER_JOB entries for every
     * JobType.values() element, so a lookup with any non-null JobType finds an array. It is never
     * modified afterwards.
     */
    private static final Map<JobType, QuotaTierValues[]> QUOTAS = new EnumMap<>(JobType.class);

    static {
        // The builder tracks a path of pushed names; each push below opens a nested section and
        // the matching pop closes it.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Opens the global section, which is closed at the pop after dailyQuestLimit.
        b.comment("Parametres globaux de Legend Jobs").push("global");

        startingBalance = b.comment("Argent de depart donne a un nouveau joueur")
                .defineInRange("startingBalance", 0.0, 0.0, 1_000_000_000.0);
        maxJobsPerPlayer = b.comment("Nombre maximum de metiers qu'un joueur peut avoir en meme temps")
                .defineInRange("maxJobsPerPlayer", 1, 1, 12);
        allowJobChange = b.comment("Si false (par defaut): un joueur ne peut JAMAIS quitter ni changer de metier, par",
                        "aucun moyen (GUI ou /jobs leave), tant qu'un admin ne remet pas ce parametre a true.",
                        "Si true: le joueur peut quitter/changer de metier, mais seulement apres minJobChangeDays",
                        "jours reels depuis qu'il a rejoint ce metier (voir plus bas).")
                .define("allowJobChange", false);
        minJobChangeDays = b.comment("Quand allowJobChange est true: nombre de jours REELS (temps d'horloge, pas de jeu)",
                        "qu'un joueur doit attendre depuis qu'il a rejoint un metier avant de pouvoir le",
                        "quitter ou en choisir un autre. Mettre 0 pour permettre un changement immediat.")
                .defineInRange("minJobChangeDays", 7, 0, 365);
        currencyName = b.comment("Nom de la monnaie (affiche dans les messages)")
                .define("currencyName", "Coins");
        currencySymbol = b.comment("Symbole de la monnaie (affiche avant le montant)")
                .define("currencySymbol", "$");

        expBase = b.comment("Base de la formule d'experience necessaire pour passer un niveau: expRequise = expBase * niveau^expExponent")
                .defineInRange("expBase", 100.0, 1.0, 1_000_000.0);
        expExponent = b.comment("Exposant de la formule d'experience (voir expBase)")
                .defineInRange("expExponent", 1.4, 0.5, 5.0);
        maxLevel = b.comment("Niveau maximum atteignable par metier")
                .defineInRange("maxLevel", 100, 1, 1000);
        levelPayBonusPercent = b.comment("Bonus de paiement en % par niveau (ex: 1.0 = +1% de gain par niveau au dessus de 1)")
                .defineInRange("levelPayBonusPercent", 1.0, 0.0, 100.0);

        broadcastLevelUp = b.comment("Annoncer publiquement (dans le chat) quand un joueur monte de niveau")
                .define("broadcastLevelUp", false);
        actionBarNotifications = b.comment("Afficher la progression du quota dans la barre d'action")
                .define("actionBarNotifications", true);

        globalPayMultiplier = b.comment("Multiplicateur global applique a TOUS les gains d'argent")
                .defineInRange("globalPayMultiplier", 1.0, 0.0, 1000.0);
        globalExpMultiplier = b.comment("Multiplicateur global applique a TOUTE l'experience gagnee")
                .defineInRange("globalExpMultiplier", 1.0, 0.0, 1000.0);

        // A value of 0 is the no-limit case; the upper bound is 100000.
        dailyQuestLimit = b.comment("Nombre maximum de quotas (paliers de metier) qu'un joueur peut terminer par jour,",
                        "tous metiers confondus. Une fois cette limite atteinte, les actions ne font plus",
                        "progresser aucun quota jusqu'au lendemain (reinitialisation automatique chaque jour",
                        "reel a minuit). Mettre 0 pour desactiver la limite (illimite).")
                .defineInRange("dailyQuestLimit", 5, 0, 100000);

        b.pop();

        // The backup section holds only the switch, the interval and the retention count.
        b.comment("Sauvegarde periodique (en plus du systeme de capacites Forge normal) de l'argent,",
                        "metiers, niveaux et experience de tous les joueurs CONNECTES au moment de la",
                        "sauvegarde, dans des fichiers JSON (dossier legendjobs-backups/ a la racine du",
                        "serveur). Sert de filet de securite en cas de corruption d'un fichier de sauvegarde",
                        "de joueur. Ne remplace pas une vraie sauvegarde du monde - fait juste en plus.")
                .push("backup");

        enablePeriodicBackup = b.comment("Activer les sauvegardes JSON periodiques des joueurs connectes")
                .define("enablePeriodicBackup", true);
        backupIntervalMinutes = b.comment("Intervalle (en minutes) entre deux sauvegardes automatiques")
                .defineInRange("backupIntervalMinutes", 30, 1, 1440);
        maxBackupsToKeep = b.comment("Nombre de fichiers de sauvegarde a garder (les plus anciens sont supprimes)")
                .defineInRange("maxBackupsToKeep", 10, 1, 500);

        b.pop();

        // This section also receives emeraldCoinChance and diamondCoinChance, since they are
        // defined before the pop that closes it. Their keys therefore sit under rareEvents, not
        // under shop.
        b.comment("Evenements rares: a chaque action valide d'un metier, une petite chance qu'un",
                        "\"evenement rare\" se produise en plus de la progression normale du quota (ex: le",
                        "Miner tombe sur un minerai ou un objet rare, l'Explorer decouvre un lieu rarissime,",
                        "le Fisherman remonte une prise legendaire...). Quand ca arrive, le joueur recoit",
                        "immediatement une recompense bien plus grosse que la normale, calculee a partir de",
                        "la recompense du palier de quota actuel du metier multipliee par les valeurs ci-dessous.",
                        "Ca ne consomme/affecte pas la progression du quota ni la limite de quotas par jour.")
                .push("rareEvents");

        // The stored key is "chance", not the field name; the two multipliers below likewise use
        // "payMultiplier" and "expMultiplier".
        rareEventChance = b.comment("Probabilite (0.0 a 1.0) qu'une action valide declenche un evenement rare.",
                        "Ex: 0.02 = environ 2% de chance par action (donc rare). Mettre 0 pour desactiver.")
                .defineInRange("chance", 0.02, 0.0, 1.0);
        // The minimum of 1.0 keeps a rare-event reward at least as large as the tier reward it
        // multiplies.
        rareEventPayMultiplier = b.comment("Multiplicateur applique a la recompense (argent) du palier actuel lors d'un evenement rare")
                .defineInRange("payMultiplier", 20.0, 1.0, 10000.0);
        rareEventExpMultiplier = b.comment("Multiplicateur applique a la recompense (experience) du palier actuel lors d'un evenement rare")
                .defineInRange("expMultiplier", 15.0, 1.0, 10000.0);
        broadcastRareEvent = b.comment("Annoncer publiquement (dans le chat de tout le serveur) quand un joueur declenche un evenement rare")
                .define("broadcastRareEvent", true);

        emeraldCoinChance = b.comment("Probabilite de recevoir 1 Emerald Coin (monnaie secondaire) a chaque 5eme quota",
                        "termine dans la journee ET a chaque evenement rare. L'Emerald Coin sert a acheter",
                        "certains objets rares du magasin (voir shopEmeraldCurrencyItems plus bas).")
                .defineInRange("emeraldCoinChance", 0.30, 0.0, 1.0);
        diamondCoinChance = b.comment("Probabilite de recevoir 1 Diamond Coin (monnaie secondaire, plus rare que l'Emerald)",
                        "a chaque 5eme quota termine dans la journee ET a chaque evenement rare. Sert a",
                        "acheter les objets les plus rares du magasin, comme le netherite (voir",
                        "shopDiamondCurrencyItems plus bas).")
                .defineInRange("diamondCoinChance", 0.10, 0.0, 1.0);

        b.pop();

        // The jobs section nests one subsection per job id, and inside it tier1 to tier5, giving
        // paths such as jobs.<id>.tier3.target.
        b.comment("Quotas par metier: 5 paliers par metier, du plus facile au plus difficile.",
                        "'target' = nombre d'actions valides du metier necessaires pour finir ce palier.",
                        "'pay'/'exp' = recompense forfaitaire recue en finissant ce palier.",
                        "Apres le dernier palier, la progression reboucle au palier 1 (cycle infini).")
                .push("jobs");

        // Iterates every JobType value, so adding an enum constant adds a config section for it
        // automatically, with defaults from the switch fallbacks.
        for (JobType job : JobType.values()) {
            b.push(job.id());
            QuotaTierValues[] tiers = new QuotaTierValues[TIERS_PER_JOB];
            // The three base numbers are fetched once per job and reused for all five tiers.
            int target = baseTarget(job);
            double avgPay = baseAvgPay(job);
            double avgExp = baseAvgExp(job);
            for (int i = 0; i < TIERS_PER_JOB; i++) {
                // Tier names are 1-based while the array index i is 0-based, so tierN is stored at
                // tiers[N-1].
                b.push("tier" + (i + 1));
                // Each tier needs 1.5 times the previous target, rounded half up. For MINER, with
                // base 12: 12, 18, 27, 40.5 rounds to 41, and 60.75 rounds to 61.
                int defaultTarget = (int) Math.round(target * Math.pow(1.5, i));
                // Adds 20% per tier on top of the larger target: 1.0, 1.2, 1.4, 1.6 and 1.8 for
                // tiers 1 to 5.
                double bonusMult = 1.0 + (0.20 * i);
                // Reward is target times per-action average times bonus, rounded to two decimals
                // by scaling by 100. For MINER tier 2: 18 x 2.5 x 1.2 = 54.0 pay.
                double defaultPay = Math.round(defaultTarget * avgPay * bonusMult * 100.0) / 100.0;
                // Same formula with the exp base. For MINER tier 2: 18 x 5.0 x 1.2 = 108.0 exp,
                // and for tier 5: 61 x 5.0 x 1.8 = 549.0.
                double defaultExp = Math.round(defaultTarget * avgExp * bonusMult * 100.0) / 100.0;

                QuotaTierValues tier = new QuotaTierValues();
                // The job id is built into the comment text so each generated target entry names
                // its own job.
                tier.target = b.comment("Nombre d'actions " + job.id() + " necessaires pour ce palier")
                        .defineInRange("target", defaultTarget, 1, 1_000_000);
                tier.pay = b.comment("Argent recu en finissant ce palier")
                        .defineInRange("pay", defaultPay, 0.0, 10_000_000.0);
                tier.exp = b.comment("Experience recue en finissant ce palier")
                        .defineInRange("exp", defaultExp, 0.0, 10_000_000.0);
                // The array slot is filled before the pop so tier i always matches the tier(i+1)
                // section.
                tiers[i] = tier;
                b.pop();
            }
            // The array is stored only after all five tiers are defined, so no partially filled
            // array is ever visible in QUOTAS.
            QUOTAS.put(job, tiers);
            b.pop();
        }

        b.pop();

        // The shop section holds the rarity prices, multipliers, the catalogue, the hidden lists
        // and both coin item lists, up to the pop before build().
        b.comment("Prix par defaut selon la rarete (utilise si un article du catalogue a pour prix -1).",
                        "Un article du catalogue peut toujours definir son propre prix pour ignorer ces valeurs.")
                .push("shop");

        // Default rarity prices grow from 10 to 35 to 100 to 400.
        rarityPriceCommon = b.defineInRange("rarityPriceCommon", 10.0, 0.0, 1_000_000_000.0);
        rarityPriceUncommon = b.defineInRange("rarityPriceUncommon", 35.0, 0.0, 1_000_000_000.0);
        rarityPriceRare = b.defineInRange("rarityPriceRare", 100.0, 0.0, 1_000_000_000.0);
        rarityPriceEpic = b.defineInRange("rarityPriceEpic", 400.0, 0.0, 1_000_000_000.0);

        shopBuyMultiplier = b.comment("Multiplicateur global applique a TOUS les prix d'achat de la boutique")
                .defineInRange("shopBuyMultiplier", 1.0, 0.0, 1000.0);
        shopSellEnabled = b.comment("Autoriser les joueurs a revendre au magasin les objets presents dans le catalogue")
                .define("shopSellEnabled", true);
        // The range caps at 1.0, so a sell price is never more than the displayed buy price.
        shopSellMultiplier = b.comment("Fraction du prix d'achat payee quand un joueur revend un objet du catalogue au magasin.",
                        "Ex: 0.4 = le joueur recoit 40% du prix d'achat affiche pour chaque unite revendue.")
                .defineInRange("shopSellMultiplier", 0.40, 0.0, 1.0);

        // Defaults to true; the manual items list is added on top of the automatic listing.
        shopAutoPopulateAllItems = b.comment("Si true (par defaut): le magasin liste automatiquement TOUS les objets du jeu",
                        "(vanilla + autres mods), classes par categorie (blocks, tools, weapons, armor, food,",
                        "brewing, misc), avec des prix bien plus eleves pour les materiaux precieux (diamant,",
                        "emeraude, netherite...). La liste manuelle ci-dessous s'ajoute a cette liste automatique",
                        "et peut redefinir le prix/rarete d'un objet en particulier.")
                .define("shopAutoPopulateAllItems", true);

        shopItems = b.comment("Catalogue de la boutique (/shop). Une ligne par article, au format:",
                        "  categorie|identifiant_item|rarete|prix",
                        "- categorie: nom libre regroupant les articles dans le GUI (ex: blocks, food, tools, weapons, misc).",
                        "  Un admin peut inventer de nouvelles categories simplement en les utilisant ici.",
                        "- identifiant_item: id d'enregistrement Minecraft/mod, ex: minecraft:diamond_block.",
                        "- rarete: COMMON, UNCOMMON, RARE ou EPIC (determine la couleur du nom et le prix par defaut).",
                        "- prix: prix d'achat en argent; mettre -1 pour utiliser le prix par defaut de la rarete.",
                        "Ajoutez simplement de nouvelles lignes ici pour vendre d'autres objets.")
                .defineList("items", defaultShopItems(), entry -> entry instanceof String);

        shopHiddenCategories = b.comment("Categories entierement masquees du magasin (utilise par /shop admin quand un admin",
                        "supprime une categorie depuis le GUI). Vous pouvez aussi editer cette liste a la main.")
                .defineList("hiddenCategories", new ArrayList<>(), entry -> entry instanceof String);
        shopHiddenItems = b.comment("Identifiants d'objets entierement masques du magasin (ex: 'minecraft:bedrock'),",
                        "utilise par /shop admin quand un admin supprime un objet depuis le GUI.")
                .defineList("hiddenItems", new ArrayList<>(), entry -> entry instanceof String);

        shopDiamondCurrencyItems = b.comment("Identifiants d'objets qui ne s'achetent PAS avec l'argent normal mais avec des Diamond",
                        "Coins (la monnaie secondaire la plus rare - voir diamondCoinChance plus haut). Prix en",
                        "Diamond Coins fixes dans AutoShopGenerator.DIAMOND_COIN_PRICES (modifiable dans le code).",
                        "Par defaut: toute la famille du netherite.")
                .defineList("shopDiamondCurrencyItems", defaultDiamondCurrencyItems(), entry -> entry instanceof String);
        shopEmeraldCurrencyItems = b.comment("Identifiants d'objets qui s'achetent avec des Emerald Coins (monnaie secondaire -",
                        "voir emeraldCoinChance plus haut) plutot qu'avec l'argent normal. Prix en Emerald Coins",
                        "fixes dans AutoShopGenerator.EMERALD_COIN_PRICES (modifiable dans le code).")
                .defineList("shopEmeraldCurrencyItems", defaultEmeraldCurrencyItems(), entry -> entry instanceof String);

        b.pop();

        // Freezes the builder's contents into SPEC; no further entries can be added after this
        // point.
        SPEC = b.build();
    }

    /**
     * Base target used as the tier 1 action count. Any JobType not listed falls back to 10;
     * ENCHANTER has the lowest base at 5 and DIGGER the highest at 30.
     */
    private static int baseTarget(JobType job) {
        return switch (job) {
            case MINER -> 12;
            case FARMER -> 20;
            case FISHERMAN -> 10;
            case HUNTER -> 8;
            case WOODCUTTER -> 14;
            case EXPLORER -> 10;
            case BUILDER -> 25;
            case DIGGER -> 30;
            case CRAFTER -> 15;
            case ENCHANTER -> 5;
            case WEAPONSMITH -> 8;
            case BREWER -> 8;
            default -> 10;
        };
    }

    /**
     * Per-action money average that scales each tier's default pay. The fallback is 1.0, and
     * DIGGER's 0.3 against its base target of 30 gives 9.0 for tier 1.
     */
    private static double baseAvgPay(JobType job) {
        return switch (job) {
            case MINER -> 2.5;
            case FARMER -> 0.95;
            case FISHERMAN -> 3.5;
            case HUNTER -> 4.5;
            case WOODCUTTER -> 0.9;
            case EXPLORER -> 2.5;
            case BUILDER -> 0.5;
            case DIGGER -> 0.3;
            case CRAFTER -> 1.0;
            case ENCHANTER -> 15.0;
            case WEAPONSMITH -> 6.0;
            case BREWER -> 5.0;
            default -> 1.0;
        };
    }

    /**
     * Per-action exp average used the same way as baseAvgPay. For ENCHANTER tier 1: 5 x 25.0 x 1.0
     * = 125.0 exp.
     */
    private static double baseAvgExp(JobType job) {
        return switch (job) {
            case MINER -> 5.0;
            case FARMER -> 2.0;
            case FISHERMAN -> 7.0;
            case HUNTER -> 9.0;
            case WOODCUTTER -> 2.0;
            case EXPLORER -> 5.0;
            case BUILDER -> 1.0;
            case DIGGER -> 0.6;
            case CRAFTER -> 2.0;
            case ENCHANTER -> 25.0;
            case WEAPONSMITH -> 11.5;
            case BREWER -> 10.0;
            default -> 1.0;
        };
    }

    /** Catalogue d'exemple de la boutique. Format par ligne: categorie|item_id|rarete|prix */
    private static List<String> defaultShopItems() {
        // Builds a new mutable list on each call and uses -1 prices, so both entries take the EPIC
        // rarity default of 400 unless it is changed.
        List<String> items = new ArrayList<>();
        items.add("misc|minecraft:totem_of_undying|EPIC|-1");
        items.add("blocks|minecraft:diamond_block|EPIC|-1");
        return items;
    }

    /** Objets par defaut payables uniquement en Diamond Coins (famille du netherite). */
    private static List<String> defaultDiamondCurrencyItems() {
        // Wraps Arrays.asList in an ArrayList so the default list is resizable and not backed by a
        // fixed array.
        return new ArrayList<>(Arrays.asList(
                "minecraft:netherite_scrap",
                "minecraft:netherite_ingot",
                "minecraft:netherite_block",
                "minecraft:ancient_debris",
                "minecraft:netherite_sword",
                "minecraft:netherite_pickaxe",
                "minecraft:netherite_axe",
                "minecraft:netherite_shovel",
                "minecraft:netherite_hoe",
                "minecraft:netherite_helmet",
                "minecraft:netherite_chestplate",
                "minecraft:netherite_leggings",
                "minecraft:netherite_boots"
        ));
    }

    /** Objets par defaut payables uniquement en Emerald Coins. */
    private static List<String> defaultEmeraldCurrencyItems() {
        // Returns a new list of five item ids; totem_of_undying also appears in the default shop
        // catalogue.
        return new ArrayList<>(Arrays.asList(
                "minecraft:totem_of_undying",
                "minecraft:nether_star",
                "minecraft:elytra",
                "minecraft:shulker_shell",
                "minecraft:heart_of_the_sea"
        ));
    }

    /** Cible du palier donne (index borne entre 0 et TIERS_PER_JOB - 1). */
    public static int getQuotaTarget(JobType job, int tierIndex) {
        // Clamps rather than wraps: index 7 reads tier index 4, and -2 reads index 0. Code that
        // cycles from tier 5 back to tier 1 has to wrap the index itself before calling.
        int i = Math.max(0, Math.min(tierIndex, TIERS_PER_JOB - 1));
        // Reads the current config value on each call, so edits reloaded by Forge take effect
        // without restarting this class. A null job makes the map lookup return null and the array
        // access throw NullPointerException.
        return QUOTAS.get(job)[i].target.get();
    }

    /** Recompense forfaitaire (argent) du palier donne, multipliee par globalPayMultiplier. */
    public static double getQuotaPay(JobType job, int tierIndex) {
        // Same clamping as getQuotaTarget, repeated in each getter.
        int i = Math.max(0, Math.min(tierIndex, TIERS_PER_JOB - 1));
        // The product is not rounded again. For example, MINER index 1 with pay 54.0 and a
        // globalPayMultiplier of 1.5 returns 81.0, and a multiplier of 0 returns 0.
        return QUOTAS.get(job)[i].pay.get() * globalPayMultiplier.get();
    }

    /** Recompense forfaitaire (experience) du palier donne, multipliee par globalExpMultiplier. */
    public static double getQuotaExp(JobType job, int tierIndex) {
        int i = Math.max(0, Math.min(tierIndex, TIERS_PER_JOB - 1));
        // Same computation for exp. MINER index 1 with exp 108.0 and a globalExpMultiplier of 0.5
        // gives 54.0.
        return QUOTAS.get(job)[i].exp.get() * globalExpMultiplier.get();
    }

    /**
     * All state and methods are static, so the private constructor stops the class from being
     * instantiated.
     */
    private LegendJobsConfig() {}
}
